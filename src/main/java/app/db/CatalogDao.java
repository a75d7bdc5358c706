package app.db;

/**
 * The catalogs DAO that CatalogDaoImpl implements. Its methods are PhotoDao's, under which
 * AppDatabase hands it out.
 */
public interface CatalogDao extends PhotoDao {
}
