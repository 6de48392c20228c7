/*
 * Fills instances of annotated classes from org.json data by reflection. parseObject creates an
 * object with its no-argument constructor and, for each field carrying ParamKey, hands off to
 * parseField, which picks a branch by the field's qualifier annotation. Nested objects recurse
 * back into parseObject, lists go through parseList and scalars through parsePrimitive. The shared
 * classList must already hold every list element class before parsing starts, since list elements
 * are resolved only through it.
 */
package json.parse

import android.content.Context
import android.os.Build
import app.ads.getLocaleTag
import app.annotation.CnQualifier
import app.annotation.DefaultQualifier
import app.annotation.LanguageQualifier
import app.annotation.ParamKey
import java.lang.reflect.Type
import org.json.JSONArray
import org.json.JSONObject

object JsonParser {
    /**
     * Registry of element classes for object lists, matched by fully qualified name; parseList
     * throws IllegalArgumentException for any name not found here.
     */
    var classList = listOf<Class<*>>()

    /**
     * Names treated as leaves rather than nested objects; "java.util.List" is included so list
     * fields reach the list branch instead of parseObject.
     */
    val primitiveTypeNames: HashSet<String> =
        hashSetOf(
            "boolean",
            "int",
            "short",
            "float",
            "double",
            "long",
            "java.lang.String",
            "java.util.List"
        )

    // Strips the leading "java.util.List<" and the trailing ">" from the generic type
    fun extractGenericTypeName(typeName: String): String {
        // For example "java.util.List<com.x.Item>" gives "com.x.Item", since "java.util.List<" is
        // exactly 15 characters.
        return typeName.subSequence(15, typeName.length - 1).toString()
    }

    fun parseObject(
        context: Context,
        c: Class<*>,
        jsonObj: JSONObject
    ): Any {
        // c must offer a no-argument constructor; reflection failures propagate to the caller.
        val obj = c.getDeclaredConstructor().newInstance()
        obj.javaClass.declaredFields.forEach { f ->
            if (f.annotations.isNotEmpty()) {
                // Needed so that private fields can be written.
                f.isAccessible = true
                val paramKey = f.annotations.firstOrNull { it is ParamKey }
                // Only the first matching qualifier counts; null selects the unqualified branch in
                // parseField.
                val qualifier = f.annotations.firstOrNull { it is CnQualifier || it is LanguageQualifier || it is DefaultQualifier }
                if (paramKey != null) {
                    // A field whose key is absent keeps its constructor value, and an annotated
                    // field without ParamKey is skipped.
                    if (jsonObj.has((paramKey as ParamKey).key))
                        f.set(obj, parseField(context,f.type, f.genericType, paramKey, qualifier, jsonObj))
                }
            }
        }
        return obj
    }

    fun parseList(context: Context, typeName: String, array: JSONArray): Any {
        // Boxed element names are read straight from the array; Float is read as double and
        // narrowed, and any listed name not covered by the when throws.
        if (typeName in PrimitiveListParser.typeNames)
            return array.let { ar ->
                when (typeName) {
                    "java.lang.Boolean" -> arrayListOf<Any>().also { list ->
                        repeat(array.length()) { list.add(ar.getBoolean(it)) }
                    }
                    "java.lang.Short" -> arrayListOf<Any>().also { list ->
                        repeat(array.length()) { list.add(ar.getInt(it).toShort()) }
                    }
                    "java.lang.Integer" -> arrayListOf<Any>().also { list ->
                        repeat(array.length()) { list.add(ar.getInt(it)) }
                    }
                    "java.lang.Long" -> arrayListOf<Any>().also { list ->
                        repeat(array.length()) { list.add(ar.getLong(it)) }
                    }
                    "java.lang.Float" -> arrayListOf<Any>().also { list ->
                        repeat(array.length()) { list.add(ar.getDouble(it).toFloat()) }
                    }
                    "java.lang.Double" -> arrayListOf<Any>().also { list ->
                        repeat(array.length()) { list.add(ar.getDouble(it)) }
                    }
                    "java.lang.String" -> arrayListOf<Any>().also { list ->
                        repeat(array.length()) { list.add(ar.getString(it)) }
                    }
                    else -> throw IllegalArgumentException("UnSupport Type")
                }
            }
        else {
            // Any other element name must be registered in classList, and every array element must
            // be a JSON object.
            val c = classList.find { it.name == typeName }
                ?: throw IllegalArgumentException("参数类型不对 $typeName")
            return arrayListOf<Any>().also { res ->
                repeat(array.length()) {
                    res.add(parseObject(context, c, array.getJSONObject(it)))
                }
            }
        }
    }

    fun parseField(
        context: Context,
        c: Class<*>,
        type: Type,
        paramKey: ParamKey,
        qualifier: Annotation?,
        jsonObj: JSONObject
    ): Any? {
        return when {
            qualifier == null ->
                if (c.name !in primitiveTypeNames) parseObject(context, c, jsonObj.getJSONObject(paramKey.key))
                else if (c.name == "java.util.List") {
                    val typeName = extractGenericTypeName(type.toString())
                    // getOrDefault receives its fallback already evaluated, so
                    // JSONArray(getString(key)) is built in every case; this lets a string holding
                    // array text such as "[1,2]" also serve as a list.
                    val a = runCatching { jsonObj.getJSONArray(paramKey.key) }.getOrDefault(JSONArray(jsonObj.getString(paramKey.key)))
                    parseList(context, typeName, a)
                } else parsePrimitive(c, jsonObj, paramKey.key)
            qualifier is CnQualifier -> {
                // Country of the primary locale; from API 24 it comes from the locale list.
                val country =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) context.resources.configuration.locales.get(0).country
                    else context.resources.configuration.locale.country
                // For example, with country "cn" and a qualifier key "title_cn" present,
                // "title_cn" is read; in "US" the ParamKey key is read.
                val key =
                    if (country.uppercase() == "CN" && jsonObj.has(qualifier.key))
                        // In China the field is read from the qualifier's own key when the JSON
                        // holds it, and otherwise from the ParamKey key.
                        qualifier.key
                    else paramKey.key
                // Objects may likewise be stored as a real JSON object or as a string holding
                // object text.
                if (c.name !in primitiveTypeNames) parseObject(context, c, runCatching { jsonObj.getJSONObject(key) }.getOrDefault(JSONObject(jsonObj.getString(key))))
                else if (c.name == "java.util.List") {
                    val typeName = extractGenericTypeName(type.toString())
                    val a = runCatching { jsonObj.getJSONArray(key) }.getOrDefault(JSONArray(jsonObj.getString(key)))
                    parseList(context, typeName, a)
                } else parsePrimitive(c, jsonObj, key)
            }
            qualifier is LanguageQualifier -> {
                // The value must be an object keyed by the tag from getLocaleTag; this branch
                // always builds a nested object, never a list or primitive.
                val j = runCatching { jsonObj.getJSONObject(paramKey.key) }.getOrNull() ?: JSONObject(jsonObj.getString(paramKey.key))
                parseObject(
                    context,
                    c,
                    (runCatching {
                        // A missing tag falls back to the lowercase "others" entry; if that is
                        // missing too, the JSONException propagates.
                        j.getJSONObject(getLocaleTag(context))
                    }.getOrNull() ?: j.getJSONObject(
                        "others"
                    ))
                )
            }
            else -> {  //DefaultQualifier
                // Keys here are uppercase country codes such as "US", with an uppercase "OTHERS"
                // fallback, unlike the lowercase "others" used above.
                val j = runCatching { jsonObj.getJSONObject(paramKey.key) }.getOrNull() ?: JSONObject(jsonObj.getString(paramKey.key))
                parseObject(
                    context,
                    c,
                    (runCatching {
                        j.getJSONObject(
                            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) context.resources.configuration.locales.get(0).country
                            else context.resources.configuration.locale.country).uppercase()
                        )
                    }.getOrNull() ?: j.getJSONObject(
                        "OTHERS"
                    ))
                )
            }
        }
    }

    /**
     * Compares against Kotlin primitive classes, so Int::class.java matches the int field type.
     * Boolean is stored as a number: 1 gives true and any other integer false. Short narrows by
     * truncation, so 70000 becomes 4464.
     */
    fun parsePrimitive(c: Class<*>, jsonObj: JSONObject, key: String): Any? {
        return when {
            c == Boolean::class.java -> jsonObj.getInt(key) == 1
            c == Int::class.java -> jsonObj.getInt(key)
            c == Long::class.java -> jsonObj.getLong(key)
            c == Short::class.java -> jsonObj.getInt(key).toShort()
            c == Float::class.java -> jsonObj.getDouble(key).toFloat()
            c == Double::class.java -> jsonObj.getDouble(key)
            c == String::class.java -> jsonObj.getString(key)
            else -> throw IllegalArgumentException("UnSupport type")
        }
    }
}
