/*
 * Runtime-retained marker annotation for fields, with no parameters, readable through reflection.
 */
package app.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class DefaultQualifier
