/*
 * No-argument function value that calls onQuestionsDismissed on the questions navigator.
 */
package app.navigation.callbacks

import questions.QuestionsNavigator

class QuestionsDismissedAction(private val receiver: QuestionsNavigator) : () -> Unit {

	override fun invoke() {
		receiver.onQuestionsDismissed()
	}
}
