/*
 * Holds one nullable DialogState in LiveData. Each show call builds the state for one dialog kind,
 * bundles the caller's callbacks with a dismiss handler, and posts it, so a new dialog replaces
 * whatever was shown. A dismiss handler is one of these: ::dismissDialog, which only clears the
 * state; an action object given this holder, sometimes with the caller's callback; a lambda; or
 * the caller's own callback.
 */
package com.pritetor.capiramobilev3.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pritetor.capiramobilev3.account.data.V3MyHoldsResult
import com.pritetor.capiramobilev3.base.data.Branch
import com.pritetor.capiramobilev3.base.data.DialogState
import com.pritetor.capiramobilev3.base.data.PickupLocations
import com.pritetor.capiramobilev3.base.data.SelectorArguments
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds the one dialog shown over the app (null = none). Callers may run on any thread, so the
 * state is posted.
 */
@Singleton
class DialogStateHolder @Inject constructor() {
    /**
     * No initial value, so observers start with null and no dialog shows until the first post.
     */
    private val _dialogState = MutableLiveData<DialogState?>()
    val dialogState: LiveData<DialogState?> = _dialogState

    /**
     * postValue hands the value to the main thread later. If several values are posted before it
     * runs, observers get only the last, so a show followed at once by dismissDialog ends with no
     * dialog.
     */
    private fun show(state: DialogState) = _dialogState.postValue(state)

    fun dismissDialog() = _dialogState.postValue(null)

    /**
     * Both a resource id and a plain string are accepted for the title and the description; all
     * four are passed on as given.
     */
    fun showNetworkDialog(title: Int?, stringTitle: String?, desc: Int?, stringDesc: String?, onDismiss: () -> Unit) =
        show(DialogState.NetworkDialog(title, stringTitle, desc, stringDesc, NetworkDialogDismissAction(onDismiss, this)))

    /**
     * The barcode rides along in the state; dismissing only clears the dialog.
     */
    fun showFailedUpdateAccountDialog(barcode: String) = show(DialogState.FailedToUpdateAccountOnLaunch(barcode, ::dismissDialog))
    fun showAccountErrorDialog() = show(DialogState.AccountError(::dismissDialog))
    /**
     * removeAccount goes in as given; the dismiss action gets this holder.
     */
    fun showRemoveAccountDialog(removeAccount: () -> Unit) =
        show(DialogState.AccountRemove(removeAccount, RemoveAccountDialogDismissAction(this)))
    fun showNoItemsSelectedDialog() = show(DialogState.NoItemsSelected(NoItemsSelectedDialogDismissAction(this)))

    fun showMyHoldsManageSelectedDialog(
        suspendHoldsEnabled: Boolean, modifyPickupEnabled: Boolean,
        suspend: () -> Unit, unSuspend: () -> Unit, modifyPickup: () -> Unit, cancel: () -> Unit
    ) = show(DialogState.MyHoldsManageSelected(suspendHoldsEnabled, modifyPickupEnabled, suspend, unSuspend, modifyPickup, cancel,
        MyHoldsManageSelectedDialogDismissAction(this)))

    /**
     * Takes the same arguments as the manage-selected dialog; only the state type and the dismiss
     * action differ.
     */
    fun showMyHoldsEditItemDialog(
        suspendHoldsEnabled: Boolean, modifyPickupEnabled: Boolean,
        suspend: () -> Unit, unSuspend: () -> Unit, modifyPickup: () -> Unit, cancel: () -> Unit
    ) = show(DialogState.MyHoldsEditItem(suspendHoldsEnabled, modifyPickupEnabled, suspend, unSuspend, modifyPickup, cancel,
        MyHoldsEditItemDialogDismissAction(this)))

    fun showMyHoldsSuspendWithDateDialog(suspendWithDate: (String, String) -> Unit) =
        show(DialogState.MyHoldsSuspendWithDate(suspendWithDate, MyHoldsSuspendWithDateDialogDismissAction(this)))
    /**
     * Items, pickup locations and the save callback are passed unchanged; save receives one
     * String.
     */
    fun showMyHoldsModifyPickupDialog(items: List<V3MyHoldsResult>, locations: List<PickupLocations>, save: (String) -> Unit) =
        show(DialogState.MyHoldsModifyPickup(items, locations, save, MyHoldsModifyPickupDialogDismissAction(this)))
    fun showMyCheckoutsRenewSelectedDialog(renewSelected: () -> Unit, renewAll: () -> Unit) =
        show(DialogState.MyCheckoutsRenewSelected(renewSelected, renewAll, MyCheckoutsRenewSelectedDialogDismissAction(this)))

    fun showNoSearchResultsDialog() = show(DialogState.NoSearchResults(dismiss = NoSearchResultsDialogDismissAction(this)))
    fun showNoISBNSearchResultsDialog() = show(DialogState.NoISBNSearchResults(dismiss = NoISBNSearchResultsDialogDismissAction(this)))
    fun showNoEventsDialog(onDismiss: () -> Unit) = show(DialogState.NoEvents(NoEventsDialogDismissAction(onDismiss, this)))
    /**
     * The NoEvents dialog wraps the caller's onDismiss, but this one only clears the state.
     */
    fun showEventsNoResultsDialog() = show(DialogState.EventsNoResults(::dismissDialog))

    /**
     * Only the camera choice is wrapped with this holder; the manual choice is passed on as given.
     */
    fun showScanISBNChoiceDialog(camera: () -> Unit, manual: () -> Unit) =
        show(DialogState.ScanISBNChoice(ScanISBNChoiceCameraAction(camera, this), manual, ScanISBNChoiceDialogDismissAction(this)))
    fun showScanISBNSearchDialog(search: (String) -> Unit) =
        show(DialogState.ScanISBNSearch(search, ScanISBNSearchDialogDismissAction(this)))
    fun showScanISBNCameraDeniedDialog(openSettings: () -> Unit) =
        show(DialogState.ScanISBNCameraDeniedDialog(openSettings, ScanISBNCameraDeniedDialogDismissAction(this)))
    fun showSelfCheckoutBarcodeInputDialog(search: (String) -> Unit) =
        show(DialogState.SelfCheckoutBarcodeInput(search, SelfCheckoutBarcodeInputDialogDismissAction(this)))
    /**
     * When no onDismiss is given, SelfCheckoutErrorEmptyAction is wrapped instead.
     */
    fun showSelfCheckoutErrorDialog(errorMessage: String, onDismiss: () -> Unit = SelfCheckoutErrorEmptyAction) =
        show(DialogState.SelfCheckoutErrorDialog(errorMessage, SelfCheckoutErrorDismissAction(onDismiss, this)))

    /**
     * Dismissing runs the caller's onDismiss first, then clears the dialog.
     */
    fun saveAlertTopicPreferencesSuccessful(onDismiss: () -> Unit) =
        show(DialogState.SaveAlertTopicPreferencesSuccessful { onDismiss(); dismissDialog() })
    fun saveAlertTopicPreferencesFailed() = show(DialogState.SaveAlertTopicPreferencesFailed(::dismissDialog))
    /**
     * Only whether the URL has non-whitespace text is passed, not the URL itself; "  " gives
     * false.
     */
    fun showScheduledAlertDialog(title: String, body: String, urlString: String, openBrowser: () -> Unit, onDismiss: () -> Unit) =
        show(DialogState.ScheduledAlert(title, body, urlString.isNotBlank(), openBrowser, ScheduledAlertDialogDismissAction(onDismiss, this)))

    fun showLocationDisabledDialog(openSettings: () -> Unit) = show(DialogState.LocationDisabled(openSettings, ::dismissDialog))
    fun showLocationPermissionDialog(openSettings: () -> Unit) =
        show(DialogState.LocationPermission(openSettings, LocationPermissionDialogDismissAction(this)))
    fun showNoNFCCapabilityDialog() = show(DialogState.NoNFCCapability(NoNFCCapabilityDialogDismissAction(this)))
    /**
     * Both callbacks go in unwrapped, so this holder adds no dismiss step of its own.
     */
    fun showNFCNotEnabledDialog(openSettings: () -> Unit, dismiss: () -> Unit) = show(DialogState.NFCNotEnabled(openSettings, dismiss))

    /**
     * Branch selection and branch options dismiss by clearing the state directly.
     */
    fun showBranchesSelectDialog(branches: List<Branch>, onSelect: (Branch) -> Unit) =
        show(DialogState.BranchSelection(branches, onSelect, ::dismissDialog))
    fun showBranchOptionsDialog(type: String, options: List<SelectorArguments>, onSelect: (SelectorArguments) -> Unit) =
        show(DialogState.BranchOptions(type, options, onSelect, ::dismissDialog))

    // "call" and "email" offer the branch's numbers/addresses; "sms" texts the branch's sms_number.
    fun showBranchContactOptionsDialog(branch: Branch, call: (Branch) -> Unit, email: (Branch) -> Unit, action: (SelectorArguments) -> Unit) =
        show(DialogState.BranchContactOptions(branch, { type ->
            when (type) {
                "call" -> call(branch)
                "email" -> email(branch)
                else -> action(SelectorArguments(type = type, value = branch.smsNumber, prefix = branch.smsPrefix))
            }
        }, ::dismissDialog))
}
