package app.annotation

/**
 * 属性注解标识符
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class LanguageQualifier
