/*
 * When the repository's profiles count still equals profileCount, resets the selected index to -1
 * before asking the container to switch, so moving forward through a non-empty list then selects
 * index 0.
 */
package com.galbeto.application.activities

import com.draverel.repository.ProfilesRepository

internal class SwitchBetweenProfilesAction(
	private val profileCount: Int, private val activity: ContainerActivity,
	private val isNext: Boolean
) : () -> Unit {
	override fun invoke() {
		if (profileCount == ProfilesRepository.shared.profiles.size) {
			ProfilesRepository.shared.selectedProfileIndex = -1
		}
		activity.switchBetweenProfiles(isNext)
	}
}
