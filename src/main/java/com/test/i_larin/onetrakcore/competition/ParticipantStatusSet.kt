/*
 * Sealed type with three stateless subclasses that are plain classes, so instances compare by
 * identity.
 */
package com.test.i_larin.onetrakcore.competition

sealed class ParticipantStatusSet {
    class Accept : ParticipantStatusSet()
    class Refuse : ParticipantStatusSet()
    class Left : ParticipantStatusSet()
}
