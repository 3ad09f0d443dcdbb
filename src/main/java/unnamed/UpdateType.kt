/*
 * Declaration order sets each constant's ordinal: TO is 0, FROM is 1 and RANGE is 2.
 */
package unnamed

/** How ForceUpdateModel.version picks the installed versions asked to update. */
enum class UpdateType {
    TO,
    FROM,
    RANGE,
}
