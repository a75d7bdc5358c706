/*
 * Declares an abstract Glide app module that subclasses must give a set of excluded module
 * classes, and whose request manager factory defaults to null.
 */
package app.core;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Set;

/**
 * Базовый класс конфигурации.
 */
public abstract class BaseConfig extends com.bumptech.glide.module.AppGlideModule {
    @Deprecated
    public abstract Set<Class<?>> getExcludedModuleClasses();

    public RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return null;
    }
}
