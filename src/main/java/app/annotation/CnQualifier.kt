/*
 * Runtime-retained field annotation carrying a string key, readable through reflection.
 */
package app.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class CnQualifier(val key: String)
