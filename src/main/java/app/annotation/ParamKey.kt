/*
 * Runtime-retained field annotation holding a string key, found at runtime through reflection.
 */
package app.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class ParamKey(val key: String)
