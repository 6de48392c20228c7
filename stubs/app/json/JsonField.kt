// Stand-in for the JSON field-name annotation of the ad SDK preload part's JSON library: the key a field is read from
// and written under.
package app.json

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class JsonField(val name: String)
