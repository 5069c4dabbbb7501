/*
 * Describes each modal dialog the app can show as a subclass of one open base class, which holds
 * string resource ids, text extras, button lists and a dismiss callback. Each nested data class
 * builds its title, body and buttons from its own parameters in its superclass constructor call.
 * Code that reads only the base fields can then draw most dialogs without knowing the subclass.
 * Dialogs that collect input or show lists also keep callbacks or data that exist only on the
 * subclass.
 */
package com.pritetor.capiramobilev3.base.data

import androidx.compose.ui.graphics.Color
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.account.data.V3MyHoldsResult

/**
 * Resource ids default to 0 and the button lists default to empty, so a subclass sets only what it
 * uses. onDismiss has no default, so every dialog must supply one. An extra is passed next to its
 * resource id. Where the id is custom_string, the extra carries the whole text; elsewhere, as with
 * the library name or patron barcode, it goes with a normal resource.
 */
open class DialogState(
    val titleTextRes: Int = 0,
    val titleTextExtra: String = "",
    val bodyTextRes: Int = 0,
    val bodyTextExtra: String = "",
    val listButtons: List<DialogButton> = listOf(),
    val dialogButtons: List<DialogButton> = listOf(),
    val onDismiss: () -> Unit,
) {
    /**
     * bodyTextExtra receives patronBarcode once, at construction. Reassigning the var afterwards
     * changes only this property, not the base field that holds the body text.
     */
    data class FailedToUpdateAccountOnLaunch(var patronBarcode: String, val dismiss: () -> Unit) : DialogState(
        titleTextRes = R.string.reauthenticate_account,
        bodyTextRes = R.string.reauthenticate_account_detail,
        bodyTextExtra = patronBarcode,
        dialogButtons = listOf(
            DialogButton(R.string.dismiss, dismiss)
        ),
        onDismiss = dismiss
    )
    /**
     * The single button and onDismiss run the same callback, so pressing Dismiss and closing the
     * dialog any other way behave the same.
     */
    data class NoItemsSelected(val dismiss: () -> Unit) : DialogState(
        titleTextRes = R.string.account_information,
        bodyTextRes = R.string.no_item_selected_please_select_an_item_first,
        dialogButtons = listOf(
            DialogButton(R.string.dismiss, dismiss)
        ),
        onDismiss = dismiss
    )
    /**
     * Cancel and onDismiss share one callback, so only Open Settings does anything beyond closing.
     */
    data class LocationDisabled(val openSettings: () -> Unit, val dismiss: () -> Unit) : DialogState(
        titleTextRes = R.string.location_disabled,
        bodyTextRes = R.string.location_is_required_for_this_function_to_work_would_you_like_to_open_settings_and_enable_location_now,
        dialogButtons = listOf(
            DialogButton(R.string.open_settings, openSettings),
            DialogButton(R.string.cancel, dismiss)
        ),
        onDismiss = dismiss
    )
    /**
     * Same button layout as LocationDisabled; only the title and body differ, covering a denied
     * permission rather than location turned off.
     */
    data class LocationPermission(val openSettings: () -> Unit, val dismiss: () -> Unit) : DialogState(
        titleTextRes = R.string.location_permissions_denied,
        bodyTextRes = R.string.permission_to_access_location_is_required_for_this_function_to_work_would_you_like_to_open_settings_and_update_permissions_now,
        dialogButtons = listOf(
            DialogButton(R.string.open_settings, openSettings),
            DialogButton(R.string.cancel, dismiss)
        ),
        onDismiss = dismiss
    )
    /**
     * A non-null bodyRes replaces the default body. For example, passing null shows the generic
     * no-results text, while passing another id shows that text under the same Search title.
     */
    data class NoSearchResults(val bodyRes: Int? = null, val dismiss: () -> Unit) : DialogState(
        titleTextRes = R.string.search,
        bodyTextRes = bodyRes ?: R.string.your_search_returned_no_results_please_try_changing_your_search_query_or_filters,
        dialogButtons = listOf(DialogButton(R.string.dismiss, dismiss)),
        onDismiss = dismiss
    )
    /**
     * Uses the same override rule as NoSearchResults, with an ISBN-specific fallback body.
     */
    data class NoISBNSearchResults(val bodyRes: Int? = null, val dismiss: () -> Unit) : DialogState(
        titleTextRes = R.string.not_found,
        bodyTextRes = bodyRes ?: R.string.the_item_with_this_isbn_does_not_exist_in_your_librarys_catalog_please_try_a_different_isbn,
        dialogButtons = listOf(DialogButton(R.string.dismiss, dismiss)),
        onDismiss = dismiss
    )
    data class NoEvents(val dismiss: () -> Unit) : DialogState(
        titleTextRes = R.string.no_events,
        bodyTextRes = R.string.no_events_currently_available,
        dialogButtons = listOf(DialogButton(R.string.dismiss, dismiss)),
        onDismiss = dismiss
    )
    /**
     * Reuses the generic search no-results body but under its own title.
     */
    data class EventsNoResults(val dismiss: () -> Unit) : DialogState(
        titleTextRes = R.string.sorry,
        bodyTextRes = R.string.your_search_returned_no_results_please_try_changing_your_search_query_or_filters,
        dialogButtons = listOf(DialogButton(R.string.dismiss, dismiss)),
        onDismiss = dismiss
    )
    /**
     * Button order is fixed: suspend, unsuspend, modify pickup, cancel items, then close. For
     * example, suspendHoldsEnabled = true and modifyPickupEnabled = false gives four buttons. With
     * both flags false, only cancel items and close remain.
     */
    data class MyHoldsManageSelected(
        val suspendHoldsEnabled: Boolean,
        val modifyPickupEnabled: Boolean,
        val suspend: () -> Unit,
        val unSuspend: () -> Unit,
        val modifyPickup: () -> Unit,
        val cancel: () -> Unit,
        val dismiss: () -> Unit
    ) : DialogState(
        titleTextRes = R.string.manage_selected,
        bodyTextRes = R.string.how_would_you_like_to_edit_the_selected_items,
        dialogButtons = buildList {
            // Both suspend and unsuspend depend on the same flag, so they always appear or
            // disappear together.
            if (suspendHoldsEnabled) {
                add(DialogButton(R.string.suspend_items, suspend))
            }
            if (suspendHoldsEnabled) {
                add(DialogButton(R.string.unsuspend_items, unSuspend))
            }
            if (modifyPickupEnabled) {
                add(DialogButton(R.string.modify_pickups, modifyPickup))
            }
            // cancel is its own callback, separate from dismiss. Only the red close button, and
            // onDismiss, use dismiss.
            add(DialogButton(R.string.cancel_items, cancel))
            add(DialogButton(R.string.close, dismiss, textColor = Color.Red))
        },
        onDismiss = dismiss
    )
    /**
     * No button is wired to dismiss here; onDismiss is the only way to close without renewing.
     */
    data class MyCheckoutsRenewSelected(val renewSelected: () -> Unit, val renewAll: () -> Unit, val dismiss: () -> Unit)
        : DialogState(
            titleTextRes = R.string.manage_selected,
            bodyTextRes = R.string.how_would_you_like_to_edit_the_selected_items,
            dialogButtons = listOf(DialogButton(R.string.renew_selected, renewSelected), DialogButton(R.string.renew_all, renewAll)),
            onDismiss = dismiss
        )
    /**
     * The confirming button reuses the title string, and Cancel shares the dismiss callback.
     */
    data class AccountRemove(val removeAccount: () -> Unit, val dismiss: () -> Unit) : DialogState(
        titleTextRes = R.string.remove_account,
        bodyTextRes = R.string.are_you_sure_you_want_to_remove_this_account,
        dialogButtons = listOf(
            DialogButton(R.string.remove_account, removeAccount),
            DialogButton(R.string.cancel, dismiss),
        ),
        onDismiss = dismiss
    )
    /**
     * Three buttons in order: camera, manual entry, then cancel, which is also the dismiss action.
     */
    data class ScanISBNChoice(val camera: () -> Unit, val manual: () -> Unit, val dismiss: () -> Unit) : DialogState(
        titleTextRes = R.string.scan_isbn,
        bodyTextRes = R.string.how_would_you_like_to_input_the_isbn,
        dialogButtons = listOf(
            DialogButton(R.string.camera, camera),
            DialogButton(R.string.enter_manually, manual),
            DialogButton(R.string.cancel, dismiss)
        ),
        onDismiss = dismiss
    )
    data class ScanISBNCameraDeniedDialog(val openSettings: () -> Unit, val dismiss: () -> Unit) : DialogState(
        titleTextRes = R.string.camera_permissions_denied,
        bodyTextRes = R.string.permission_to_access_camera_is_required_for_this_function_to_work_would_you_like_to_open_settings_and_update_permissions_now,
        dialogButtons = listOf(
            DialogButton(R.string.open_settings, openSettings),
            DialogButton(R.string.cancel, dismiss)
        ),
        onDismiss = dismiss
    )
    /**
     * Unlike ScanISBNCameraDeniedDialog, only Open Settings is offered; dismiss is reached only
     * through onDismiss.
     */
    data class SelfCheckoutCameraDeniedDialog(val openSettings: () -> Unit, val dismiss: () -> Unit) : DialogState(
        titleTextRes = R.string.camera_permissions_denied,
        bodyTextRes = R.string.permission_to_access_camera_is_required_for_this_function_to_work_please_use_manual_entry_or_update_permissions,
        dialogButtons = listOf(
            DialogButton(R.string.open_settings, openSettings)
        ),
        onDismiss = dismiss
    )
    /**
     * The body id is the custom_string placeholder, and errorMessage travels in bodyTextExtra as
     * the full body text.
     */
    data class SelfCheckoutErrorDialog(val errorMessage: String, val dismiss: () -> Unit) : DialogState(
        titleTextRes = R.string.mobile_checkout_error,
        bodyTextRes = R.string.custom_string,
        bodyTextExtra = errorMessage,
        dialogButtons = listOf(
            DialogButton(R.string.dismiss, dismiss)
        ),
        onDismiss = dismiss
    )
    /**
     * Failure counterpart of SaveAlertTopicPreferencesSuccessful, with the same title and a single
     * Dismiss button.
     */
    data class SaveAlertTopicPreferencesFailed(val dismiss: () -> Unit) : DialogState(
        titleTextRes = R.string.alert_preferences,
        bodyTextRes = R.string.we_were_unable_to_save_your_alert_topic_preferences_please_try_again_later,
        dialogButtons = listOf(DialogButton(R.string.dismiss, dismiss)),
        onDismiss = dismiss
    )
    data class SaveAlertTopicPreferencesSuccessful(val dismiss: () -> Unit) : DialogState(
        titleTextRes = R.string.alert_preferences,
        bodyTextRes = R.string.your_alert_preferences_have_been_saved_successfully,
        dialogButtons = listOf(DialogButton(R.string.dismiss, dismiss)),
        onDismiss = dismiss
    )
    /**
     * A non-null extra always wins over its resource id. For example, titleRes = some id with
     * titleExtra = "Timeout" yields custom_string plus "Timeout". Both null yields
     * account_information plus "". The body follows the same rule, falling back to the generic
     * problem message.
     */
    data class NetworkDialog(
        val titleRes: Int?,
        val titleExtra: String?,
        val bodyRes: Int?,
        val bodyExtra: String?,
        val dismiss: () -> Unit
    ) : DialogState(
        titleTextRes = if (titleExtra != null) R.string.custom_string else titleRes ?: R.string.account_information,
        titleTextExtra = titleExtra ?: "",
        bodyTextRes = if (bodyExtra != null) R.string.custom_string else bodyRes ?: R.string.we_encountered_a_problem_please_try_again,
        bodyTextExtra = bodyExtra ?: "",
        dialogButtons = listOf(DialogButton(R.string.dismiss, dismiss)),
        onDismiss = dismiss
    )
    /**
     * Shown for an account that is already added; one Dismiss button.
     */
    data class AccountError(val dismiss: () -> Unit) : DialogState(
        titleTextRes = R.string.account_error,
        bodyTextRes = R.string.this_account_has_already_been_added,
        dialogButtons = listOf(DialogButton(R.string.dismiss, dismiss)),
        onDismiss = dismiss
    )
    /**
     * A plain notice with no settings action, unlike NFCNotEnabled below.
     */
    data class NoNFCCapability(val dismiss: () -> Unit) : DialogState(
        titleTextRes = R.string.rfid_mobile_checkout_not_supported,
        bodyTextRes = R.string.device_does_not_support_rfid_mobile_checkout,
        dialogButtons = listOf(DialogButton(R.string.dismiss, dismiss)),
        onDismiss = dismiss
    )
    /**
     * Open Settings first, then Cancel, which shares the dismiss callback.
     */
    data class NFCNotEnabled(val openSettings: () -> Unit, val dismiss: () -> Unit) : DialogState(
        titleTextRes = R.string.nfc_turned_off,
        bodyTextRes = R.string.turn_on_nfc,
        dialogButtons = listOf(
            DialogButton(R.string.open_settings, openSettings),
            DialogButton(R.string.cancel, dismiss)
        ),
        onDismiss = dismiss
    )
    /**
     * Single-item version of MyHoldsManageSelected, with the same flag rules and button order and
     * singular strings.
     */
    data class MyHoldsEditItem(
        val suspendHoldsEnabled: Boolean,
        val modifyPickupEnabled: Boolean,
        val suspend: () -> Unit,
        val unSuspend: () -> Unit,
        val modifyPickup: () -> Unit,
        val cancel: () -> Unit,
        val dismiss: () -> Unit
    ) : DialogState(
        titleTextRes = R.string.manage_selected,
        bodyTextRes = R.string.how_would_you_like_to_edit_the_selected_item,
        dialogButtons = buildList {
            if (suspendHoldsEnabled) {
                add(DialogButton(R.string.suspend_item, suspend))
            }
            if (suspendHoldsEnabled) {
                add(DialogButton(R.string.unsuspend_item, unSuspend))
            }
            if (modifyPickupEnabled) {
                add(DialogButton(R.string.modify_pickup, modifyPickup))
            }
            add(DialogButton(R.string.cancel_item, cancel))
            add(DialogButton(R.string.close, dismiss, textColor = Color.Red))
        },
        onDismiss = dismiss
    )
    /**
     * Only a title reaches the base class; there is no body and there are no buttons.
     * suspendWithDate is held only on this subclass, so whatever draws the dialog must read it
     * from here.
     */
    data class MyHoldsSuspendWithDate(
        val suspendWithDate: (String, String) -> Unit, // (Start Date, End Date)
        val dismiss: () -> Unit
    ) : DialogState(
        titleTextRes = R.string.please_select_start_and_end_dates,
        onDismiss = dismiss
    )
    /**
     * Both title and body use custom_string with the supplied text. With showMoreInformationButton
     * false, the only button is Dismiss; with it true, More Information comes first.
     */
    data class ScheduledAlert(
        val title: String,
        val body: String,
        val showMoreInformationButton: Boolean,
        val openBrowser: () -> Unit,
        val dismiss: () -> Unit
    ) : DialogState(
        titleTextRes = R.string.custom_string,
        titleTextExtra = title,
        bodyTextRes = R.string.custom_string,
        bodyTextExtra = body,
        dialogButtons = buildList {
            if (showMoreInformationButton) {
                add(DialogButton(R.string.more_information, openBrowser))
            }
            add(DialogButton(R.string.dismiss, dismiss))
        },
        onDismiss = dismiss
    )
    /**
     * The library name goes in bodyTextExtra next to a body resource, not custom_string. Continue
     * comes before Cancel.
     */
    data class LibrarySelectionScreen(
        val libraryName: String,
        val onContinue: () -> Unit,
        val dismiss: () -> Unit
    ) : DialogState(
        titleTextRes = R.string.library_selection,
        bodyTextRes = R.string.you_selected_libraryname_is_that_correct,
        bodyTextExtra = libraryName,
        dialogButtons = listOf(DialogButton(R.string.continue_, onContinue), DialogButton(R.string.cancel, dismiss)),
        onDismiss = dismiss
    )
    /**
     * The base class gets only a Cancel button; the search callback for the entered ISBN lives
     * only on this subclass.
     */
    data class ScanISBNSearch(
        val search: (String) -> Unit,
        val dismiss: () -> Unit
    ) : DialogState(
        titleTextRes = R.string.search_by_isbn,
        bodyTextRes = R.string.enter_isbn_number_below_to_check_if_the_library_has_the_item_in_their_catalog,
        dialogButtons = listOf(DialogButton(R.string.cancel, dismiss)),
        onDismiss = dismiss
    )
    /**
     * Same shape as ScanISBNSearch but for a barcode, with search kept only on the subclass.
     */
    data class SelfCheckoutBarcodeInput(
        val search: (String) -> Unit,
        val dismiss: () -> Unit
    ) : DialogState(
        titleTextRes = R.string.manual_checkout,
        bodyTextRes = R.string.enter_barcode_number_below_to_checkout_the_item,
        dialogButtons = listOf(DialogButton(R.string.cancel, dismiss)),
        onDismiss = dismiss
    )
    /**
     * No buttons are passed to the base class; items, locations and save are reachable only
     * through this subclass.
     */
    data class MyHoldsModifyPickup(
        val items: List<V3MyHoldsResult>,
        val locations: List<PickupLocations>,
        val save: (String) -> Unit,
        val dismiss: () -> Unit
    ) : DialogState(
        titleTextRes = R.string.modify_pickup_location,
        bodyTextRes = R.string.where_would_you_like_to_pick_this_item_up,
        onDismiss = dismiss
    )
    /**
     * Each branch with a non-null name becomes a custom_string button labelled with that name, and
     * unnamed branches are skipped. For example, three branches with one unnamed give two branch
     * buttons plus Cancel, which is always last.
     */
    data class BranchSelection(val branches: List<Branch>, val onSelect: (Branch) -> Unit, val dismiss: () -> Unit) : DialogState(
        titleTextRes = R.string.select_a_location,
        dialogButtons = buildList {
            branches.forEach { branch ->
                branch.name?.let { name ->
                    add(DialogButton(R.string.custom_string, function = BranchSelectionAction(onSelect, branch), textExtra = name))
                }
            }
            add(DialogButton(R.string.cancel, dismiss))
        },
        onDismiss = dismiss
    )
    /**
     * Call appears when phones is non-empty or primaryPhone is non-blank. For example, phones =
     * null and primaryPhone = "" gives no Call button. Email follows the same rule with the email
     * fields, and Text needs a non-blank smsNumber. The action objects receive only onSelect, not
     * the branch.
     */
    data class BranchContactOptions(val branch: Branch, val onSelect: (String) -> Unit, val dismiss: () -> Unit) : DialogState(
        titleTextRes = R.string.how_would_you_like_to_contact_us,
        dialogButtons = buildList {
            if (!(branch.phones.isNullOrEmpty() && branch.primaryPhone.isNullOrBlank()))
                add(DialogButton(R.string.call_us, BranchContactCallAction(onSelect)))
            if (!(branch.emails.isNullOrEmpty() && branch.primaryEmail.isNullOrBlank()))
                add(DialogButton(R.string.email_us, BranchContactEmailAction(onSelect)))
            if (!branch.smsNumber.isNullOrBlank())
                add(DialogButton(R.string.text_us, BranchContactSmsAction(onSelect)))
            add(DialogButton(R.string.cancel, dismiss))
        },
        onDismiss = dismiss
    )
    /**
     * An unrecognised type leaves titleTextRes at 0, the same as the base default. As in
     * BranchSelection, options without a name get no button, and Cancel is always appended last.
     */
    data class BranchOptions(
        val type: String,
        val options: List<SelectorArguments>,
        val onSelect: (SelectorArguments) -> Unit,
        val dismiss: () -> Unit
    ) : DialogState(
        titleTextRes = when(type) {
            "call" -> R.string.who_would_you_like_to_call
            "email" -> R.string.who_would_you_like_to_email
            "directions" -> R.string.who_would_you_like_directions_for
            else -> 0
        },
        dialogButtons = buildList {
            options.forEach { option ->
                option.name?.let { name ->
                    add(DialogButton(R.string.custom_string, function = BranchOptionSelectAction(onSelect, option), textExtra = name))
                }
            }
            add(DialogButton(R.string.cancel, dismiss))
        },
        onDismiss = dismiss
    )
}
