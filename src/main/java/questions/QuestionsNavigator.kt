package questions

/**
 * The support questions flow's navigation, as QuestionsDismissedAction calls it.
 */
interface QuestionsNavigator {
    fun onQuestionsDismissed()
}
