/*
 * Holds process-wide mutable tallies of selected and transferred items and bytes, plus the chosen
 * media ids and app package names. They live in one shared singleton object.
 */
package app.music.select

object SelectConstants {
    var selectedCount = 0
    var selectedBytes = 0L
    var transferredCount = 0
    var transferredBytes = 0L
    var selectedMusicIds: Set<Long> = emptySet()
    var selectedVideoIds: Set<Long> = emptySet()
    var selectedPhotoIds: Set<Long> = emptySet()
    var selectedAppPackages: Set<String> = emptySet()
}
