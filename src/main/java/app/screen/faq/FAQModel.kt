/*
 * One FAQ entry: a title string resource id and a list of answer resource ids. The hand-written
 * equals and hashCode compare both fields, as the data class would.
 */
package app.screen.faq

data class FAQModel(
    val title: Int,
    val infos: List<Int>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FAQModel) return false

        if (title != other.title) return false
        if (infos != other.infos) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title
        result = 31 * result + infos.hashCode()
        return result
    }
}
