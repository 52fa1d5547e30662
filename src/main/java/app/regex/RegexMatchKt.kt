/*
 * Looks up a match group by name, throwing UnsupportedOperationException when the collection
 * offers no name lookup.
 */
@file:JvmName("RegexMatchKt")

package app.regex

@SinceKotlin("1.2")
fun MatchGroupCollection.getNamedGroup(name: String): MatchGroup? {
    val namedGroups = this as? MatchNamedGroupCollection
        ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
    return namedGroups.get(name)
}
