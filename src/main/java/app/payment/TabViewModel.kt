package app.payment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.di.DialogEvent
import app.di.DialogEvent2
import app.di.ErrorDialogState
import app.di.FeedbackEvent
import app.di.LoaderInput
import app.net.resource.LiveEvent

open class TabViewModel(application: Application) : AndroidViewModel(application),
    TabViewModelContract {

    private val firstTabSelected: MutableLiveData<Boolean> = MutableLiveData()

    private val secondTabSelected: MutableLiveData<Boolean> = MutableLiveData()

    /** Internal, not private: the onboarding view models read it directly (its JVM getter name differs). */
    internal val thirdTabSelected: MutableLiveData<Boolean> = MutableLiveData()

    private val fourthTabSelected: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Posts true to the one tab at index (0 to 3) and false to the rest. Any other index leaves
     * all four false. postValue applies the value later on the main thread,
     * and repeated calls before then deliver only the last value.
     */
    open fun selectTab(index: Int) {
        getFirstTabSelected().postValue(index == 0)
        getThirdTabSelected().postValue(index == 2)
        getSecondTabSelected().postValue(index == 1)
        getFourthTabSelected().postValue(index == 3)
    }

    override fun getSecondTabSelected(): MutableLiveData<Boolean> = secondTabSelected

    override fun getThirdTabSelected(): MutableLiveData<Boolean> = thirdTabSelected

    override fun getFourthTabSelected(): MutableLiveData<Boolean> = fourthTabSelected

    override fun getFirstTabSelected(): MutableLiveData<Boolean> = firstTabSelected

    /**
     * No-op hooks that subclasses may override.
     */
    open fun onStart() = Unit

    open fun refresh() = Unit

    open fun load() = Unit

    /**
     * A screen's dismiss request (its back press, BaseViewModelFragment2.onBackPressed). Most view
     * models write their dismiss as onStart (a payment list's onDismiss, pairing's leave prompt), so
     * it runs unless the view model writes its own requestDismiss.
     */
    open fun requestDismiss() = onStart()

    open fun loadScreen() = Unit

    var mainResults: MutableLiveData<LiveEvent<DialogEvent2>> = MutableLiveData()

    var mainEvents: MutableLiveData<LiveEvent<DialogEvent2>> = MutableLiveData()

    var secondaryResults: MutableLiveData<LiveEvent<DialogEvent>> = MutableLiveData()

    var tertiaryResults: MutableLiveData<LiveEvent<FeedbackEvent>> = MutableLiveData()

    var quaternaryResults: MutableLiveData<LiveEvent<LoaderInput>> = MutableLiveData()

    var quinaryResults: MutableLiveData<LiveEvent<ErrorDialogState>> = MutableLiveData()
}
