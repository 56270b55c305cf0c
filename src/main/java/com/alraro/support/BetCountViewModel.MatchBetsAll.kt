/*
 * Removes every selected play whose key parses to this group's tab and button index, as one atomic
 * state update, leaving other selections in place.
 */
package com.alraro.support

import kotlinx.coroutines.flow.update

internal fun matchBetsAll(self: BetCountViewModel, group: BetGroup) {
    self.state.update { state ->
        val keysToRemove = state.selectedPlays.keys.filter { key ->
            val parsed = self.parseKeyStatic(key)
            parsed.tabIndex == group.tabIndex && parsed.buttonIndex == group.buttonIndex
        }.toSet()
        state.copy(selectedPlays = state.selectedPlays - keysToRemove)
    }
}
