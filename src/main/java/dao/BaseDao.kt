package dao

/**
 * The writes every DAO shares. insert gives the new row id (or -1 when OR IGNORE skipped the row).
 * Only the DAOs whose rows are deleted one entity at a time override delete.
 */
abstract class BaseDao(@Suppress("UNUSED_PARAMETER") kind: Int) {
    abstract suspend fun insert(entity: Any): Long

    open suspend fun delete(entity: Any) {
        throw UnsupportedOperationException("${javaClass.simpleName} has no delete")
    }
}
