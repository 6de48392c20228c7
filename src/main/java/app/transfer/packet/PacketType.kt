/*
 * Numeric packet type codes, where FINISH and CANCEL are negative.
 */
package app.transfer.packet

enum class PacketType(val value: Int) {
    META(0),
    CONTACTS(1),
    APP(4),
    IMAGE(5),
    VIDEO(6),
    CALENDAR(7),
    MUSIC(8),
    FINISH(-99),
    CANCEL(-100);
}
