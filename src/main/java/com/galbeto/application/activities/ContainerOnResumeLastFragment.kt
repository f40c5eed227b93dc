package com.galbeto.application.activities

/**
 * Call onResume of last fragment in stack.
 */
internal class ContainerOnResumeLastFragment(
	private val activity: ContainerActivity
) : () -> Unit {
	override fun invoke() {
		activity.let {
			// Only the last fragment in the list is resumed. If the list is empty, nothing
			// happens.
			val lastFragment = it.supportFragmentManager.fragments.lastOrNull()
			lastFragment?.onResume()
		}
	}
}
