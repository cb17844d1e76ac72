package app.adapter

/**
 * A concrete subclass that fixes the type argument to List<String>.
 */
internal class StringListToken : o6.a_2<List<String>>()
