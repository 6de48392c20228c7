package json.parse

object PrimitiveListParser {
    /**
     * Boxed element types that JsonParser.parseList reads straight from a JSON array.
     */
    val typeNames = hashSetOf(
        "java.lang.Boolean",
        "java.lang.Short",
        "java.lang.Integer",
        "java.lang.Long",
        "java.lang.Float",
        "java.lang.Double",
        "java.lang.String"
    )
}
