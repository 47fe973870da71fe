/*
 * Holds the frequency screen's top words and count, either possibly null.
 */
package ui.frequency

data class ViewState(
   val topFiveWords: List<Any?>?,
   val frequencyCount: Int?,
)
