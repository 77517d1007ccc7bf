/*
 * Builds and publishes the side menu: a toolbar chip that opens it, an ordered list of menu rows
 * and a profile header in the toolbar. load() posts the chip, starts an IO job that refills the
 * shared menuItems list row by row, and separately fetches the profile to retitle the toolbar;
 * refresh() only refetches the profile. The inline row handlers post IdleState on
 * navigationLiveData and then call the navigator, while goToMenu posts MenuOpenedState. menuItems
 * is mutated only inside the load job and published as a copy when that job completes, so a new
 * load must cancel and await the previous job before clearing the list.
 */
package menu

import analytics.CallTaxiCompanySelectedEvent
import analytics.SideMenuViewedEvent
import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.cell.CellActionModel
import app.delivery3.UseCase
import app.di.DialogEvent
import app.menu2.MenuItemModel
import app.net.resource.LiveEvent
import app.payment.TabViewModel
import app.payment.getStringFromApplication
import app.profile.ProfileResponse
import app.profile.usecase.FetchProfileUseCase
import app.result2.Result
import app.toolbar.BadgeModel
import app.toolbar.ChipModel
import app.toolbar.DrawableResourceImageModel
import app.toolbar.ToolbarModel
import app.ui.attrs.formatLabel
import com.vip.taxi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import payment.store.PaymentStore
import support.nav.MenuNavigator

class MenuViewModel(
    application: Application,
    private val navigator: MenuNavigator,
    private val fetchProfileUseCase: FetchProfileUseCase,
    private val requestUseCase: TrackAnalyticsEventUseCase,
    private val tipsHiddenUseCase: UseCase<Boolean>,
    private val couponsEnabledUseCase: PaymentStore<Boolean>
) : TabViewModel(application) {

    /**
     * The job currently filling menuItems, or null before the first load; initMenuItems cancels
     * and joins it before starting a replacement.
     */
    private var loadJob: Job? = null
    /**
     * Working list appended to on an IO thread; observers only ever receive copies of it through
     * menuItemsLiveData.
     */
    private val menuItems = ArrayList<MenuItemModel>()

    val menuItemsLiveData = MutableLiveData<List<MenuItemModel>>()

    val closeMenuLiveData = MutableLiveData<Boolean>()
    /**
     * Its current value is read whenever the chip and the history row are built, with an empty
     * BadgeModel used when it is null, so later badge changes only reach those models on the next
     * initMenuItems.
     */
    val balanceLiveData = MutableLiveData<BadgeModel?>()

    /** The menu chip's badge, as the booking screen posts it. */
    val menuBadge: MutableLiveData<BadgeModel?> get() = balanceLiveData

    /**
     * Starts as a bare back arrow that calls closeMenu; fetchUserProfile replaces the whole model
     * on success, and on failure this initial model stays.
     */
    val toolbarLiveData = MutableLiveData<ToolbarModel?>().apply {
        value = ToolbarModel(
            navigationIconModel = CellActionModel(
                icon = R.drawable.ic_arrow_left,
                onClick = ::closeMenu
            )
        )
    }
    /**
     * MediatorLiveData only observes its sources while it has an active observer, so
     * BalanceObserver receives badge changes only while the UI observes this mediator.
     */
    val toolbarMediator = MediatorLiveData<Unit>().apply {
        addSource(balanceLiveData, BalanceObserver(this@MenuViewModel, 0))
    }
    val contentLiveData = MutableLiveData<ChipModel>()

    val navigationLiveData = MutableLiveData<LiveEvent<MenuState>>()

    /** Error dialogs for the host activity to show. */
    val dialogEvents: MutableLiveData<LiveEvent<DialogEvent>> get() = secondaryResults

    /**
     * Appends at the current end of menuItems, so the row lands in the right place only when
     * called in sequence inside the load job. The row is visible exactly when tipsHiddenUseCase
     * returns false.
     */
    suspend fun initTipsMenuItem() {
        val tipsMenuItem = MenuItemModel(
            CellActionModel(R.drawable.ic_menu_tips),
            formatLabel(
                getStringFromApplication(
                    this,
                    R.string.menu_screen_button_tip
                )
            ),
            null,
            tipsHiddenUseCase.execute().let { if (!it) true else false },
            TipsMenuAction(this)
        )
        menuItems.add(tipsMenuItem)
    }

    /**
     * A failed load of the coupons flag yields false, so the promo-codes row is added but hidden
     * rather than failing the menu build.
     */
    suspend fun initCouponsMenuItem() {
        val balanceObserver = couponsEnabledUseCase.load().let {
            when (it) {
                is Result.SuccessResult -> it.data.let { if (it) true else false }
                is Result.ErrorResult -> false
            }
        }
        menuItems.add(
            MenuItemModel(
                CellActionModel(R.drawable.ic_menu_promo),
                formatLabel(
                    getStringFromApplication(
                        this,
                        R.string.menu_screen_button_promo_codes
                    )
                ),
                null,
                balanceObserver,
                {
                    navigationLiveData.postValue(LiveEvent(IdleState))
                    navigator.openPromoCodes()
                }
            )
        )
    }

    /**
     * postValue hands the value to the main thread, so this can be called from any thread.
     */
    fun closeMenu() {
        closeMenuLiveData.postValue(false)

    }

    /**
     * Both load and refresh pass force = false. On success the toolbar gets the profile's full
     * name as title and a navigation icon carrying ProfileMenuAction instead of the closeMenu
     * click; on ErrorResult nothing is posted.
     */
    suspend fun fetchUserProfile(force: Boolean) {
        val userProfile = fetchProfileUseCase.execute(force)

        when (userProfile) {
            is Result.SuccessResult<ProfileResponse> -> {

                // postValue is needed because callers run this on Dispatchers.IO.
                toolbarLiveData.postValue(
                    ToolbarModel(
                        title = userProfile.data.profile.fullName(),
                        text = getStringFromApplication(
                            this,
                            R.string.menu_screen_button_profile
                        ),
                        navigationIconModel = CellActionModel(
                            R.drawable.ic_arrow_left,
                            null,
                            null,
                            ProfileMenuAction(this@MenuViewModel)
                        )
                    )
                )
            }
            is Result.ErrorResult -> Unit
        }
    }

    /** The tips row: closes the menu, then opens the tips screen. */
    fun onTipsItemSelected() {
        // When called on the main thread, postValue only queues delivery, so observers receive
        // IdleState after openTips has already returned.
        navigationLiveData.postValue(LiveEvent(IdleState))
        navigator.openTips()
    }

    /** The profile header: closes the menu, then opens the profile. */
    fun onProfileItemSelected() {
        navigationLiveData.postValue(LiveEvent(IdleState))
        navigator.openProfile()
    }

    /**
     * Passed as the chip's click handler. The analytics event goes to its own IO coroutine and is
     * not awaited, so MenuOpenedState is posted at once even if tracking is slow or fails.
     */
    fun goToMenu() {
        viewModelScope.launch(Dispatchers.IO) {
            requestUseCase.track(
                SideMenuViewedEvent
            )
        }
        navigationLiveData.postValue(LiveEvent(MenuOpenedState))
    }

    /**
     * The menu build and the profile fetch run as independent coroutines, so the toolbar and the
     * row list can arrive in either order.
     */
    override fun load() {
        initMenuItems()
        viewModelScope.launch(Dispatchers.IO) {
            fetchUserProfile(false)
        }
    }

    fun initMenuItems() {
        val imageModel = DrawableResourceImageModel(
            resId = R.drawable.ic_menu,
            contentDescription = getStringFromApplication(this, R.string.menu_button_accessibility)
        )
        // The chip carries a snapshot of the badge taken now; the load job below reads
        // balanceLiveData again for the history row.
        val chipModel = ChipModel(
            imageModel,
            false,
            ::goToMenu,
            badge = balanceLiveData.value ?: BadgeModel()
        )
        contentLiveData.postValue(chipModel)
        // Cancelling the previous load stops it appending into the shared list. Its completion
        // handler posts a copy of that list, taken before the new load clears and refills it.
        val previousJob = loadJob
        previousJob?.cancel(null)
        // The order of the adds sets the menu order: history, payments, tips, promo codes,
        // favourites, call, FAQ, about. The fourth argument is the row's visibility: the fixed
        // rows always show, tips and promo codes only when enabled.
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            // Cancellation only takes effect at the old job's next suspension point, so without
            // this wait it could still append rows after the clear below. On the first load
            // previousJob is null and nothing is awaited.
            previousJob?.join()
            // Clearing makes a reload replace the rows instead of appending a second copy.
            menuItems.clear()
            // The history row is the only one built with a badge, taken from balanceLiveData at
            // this moment.
            menuItems.add(
                MenuItemModel(
                    CellActionModel(R.drawable.ic_menu_history),
                    formatLabel(
                        getStringFromApplication(
                            this@MenuViewModel,
                            R.string.menu_screen_button_history
                        )
                    ),
                    balanceLiveData.value ?: BadgeModel(),
                    true,
                    {
                        navigationLiveData.postValue(LiveEvent(IdleState))
                        navigator.openHistory()
                    }
                )
            )
            menuItems.add(
                MenuItemModel(
                    CellActionModel(R.drawable.ic_menu_payments),
                    formatLabel(
                        getStringFromApplication(
                            this@MenuViewModel,
                            R.string.menu_screen_button_paymentMethods
                        )
                    ),
                    null,
                    true,
                    {
                        navigationLiveData.postValue(LiveEvent(IdleState))
                        navigator.openPaymentMethods()
                    }
                )
            )
            // Both calls suspend, so a cancelled build can stop here with only history and
            // payments collected.
            initTipsMenuItem()
            initCouponsMenuItem()

            menuItems.add(
                MenuItemModel(
                    CellActionModel(R.drawable.ic_menu_favourite),
                    formatLabel(
                        getStringFromApplication(
                            this@MenuViewModel,
                            R.string.menu_screen_button_favourites
                        )
                    ),
                    null,
                    true,
                    {
                        navigationLiveData.postValue(LiveEvent(IdleState))
                        navigator.openFavourites()
                    }
                )
            )
            menuItems.add(
                MenuItemModel(
                    CellActionModel(R.drawable.ic_menu_call),
                    formatLabel(
                        getStringFromApplication(
                            this@MenuViewModel,
                            R.string.menu_screen_button_call
                        )
                    ),
                    null,
                    true,
                    {
                        // The call event is tracked on a separate coroutine, so navigation does
                        // not wait for it.
                        viewModelScope.launch(Dispatchers.IO) {
                            requestUseCase.track(
                                CallTaxiCompanySelectedEvent
                            )
                        }
                        navigationLiveData.postValue(LiveEvent(IdleState))
                        navigator.openCall()
                    }
                )
            )
            // Unlike the other rows, the FAQ label is used as returned, without formatLabel.
            menuItems.add(
                MenuItemModel(
                    CellActionModel(R.drawable.ic_menu_faq),
                    getStringFromApplication(this@MenuViewModel, R.string.faq_menu_entry),
                    null,
                    true,
                    {
                        navigationLiveData.postValue(LiveEvent(IdleState))
                        navigator.openFaq()
                    }
                )
            )
            menuItems.add(
                MenuItemModel(
                    CellActionModel(R.drawable.ic_menu_about),
                    formatLabel(
                        getStringFromApplication(
                            this@MenuViewModel,
                            R.string.menu_screen_button_about
                        )
                    ),
                    null,
                    true,
                    {
                        navigationLiveData.postValue(LiveEvent(IdleState))
                        navigator.openAbout()
                    }
                )
            )
        }.apply {
            // Publish whatever items were collected, also when loading was cancelled.
            invokeOnCompletion {
                // Copying keeps the posted list unaffected when the next load clears and refills
                // menuItems.
                menuItemsLiveData.postValue(ArrayList(menuItems))
            }
        }
    }

    /**
     * Only the profile header is refreshed; the chip and the rows, including the tips and
     * promo-codes visibility, are rebuilt only on the next load.
     */
    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            fetchUserProfile(false)
        }
    }

}
