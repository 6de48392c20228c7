package json.parse

/*
JsonBase仅是一个标志.
 */
abstract class JsonBase
