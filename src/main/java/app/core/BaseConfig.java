package app.core;

import a.c.a.o.l_2;

import java.util.Set;

/**
 * Базовый класс конфигурации.
 */
public abstract class BaseConfig extends a.c.a.p.a_2 {
    @Deprecated
    public abstract Set<Class<?>> getRegisteredClasses();

    /**
     * Returns null unless a subclass overrides it, so callers must handle null.
     */
    public l_2.b getDefaultOptions() {
        return null;
    }
}
