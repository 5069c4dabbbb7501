package com.pritetor.capiramobilev3.checkout.view;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material.DividerKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;

import com.pritetor.capiramobilev3.R;
import com.pritetor.capiramobilev3.account.data.V3AccountSelfCheckoutItemInformation;
import com.pritetor.capiramobilev3.account.data.V3AccountSelfCheckoutResponseData;
import com.pritetor.capiramobilev3.base.data.HelperFunctionsKt;
import com.pritetor.capiramobilev3.ui.standards.CTStandardTextKt;
import com.pritetor.capiramobilev3.ui.theme.ColorKt;
import com.pritetor.capiramobilev3.ui.theme.V3Theme;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Draws one checkout row for the item at the given index: the title or error, the barcode, the due
 * date and a divider.
 */
public final class CheckoutItemContent implements Function4<LazyItemScope, Integer, Composer, Integer, Unit> {
    final List<V3AccountSelfCheckoutResponseData> items;

    public CheckoutItemContent(List<V3AccountSelfCheckoutResponseData> list) {
        this.items = list;
    }

    @Override
    public Unit invoke(LazyItemScope lazyItemScope, Integer num, Composer composer, Integer num2) {
        invoke(lazyItemScope, num.intValue(), composer, num2.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyItemScope scope, int i, Composer composer, int i2) {
        String errorMessage;
        Intrinsics.checkNotNullParameter(scope, "$this$items");
        ComposerKt.sourceInformation(composer, "C145@6530L22:LazyDsl.kt#428nma");
        // Bits 14 and 112 hold the changed state of the scope and the index; they are only
        // computed when the caller left them unknown.
        if ((i2 & 14) == 0) {
            i2 |= composer.changed(scope) ? 4 : 2;
        }
        if ((i2 & 112) == 0) {
            i2 |= composer.changed(i) ? 32 : 16;
        }
        // Skips recomposition only when neither the scope nor the index changed and the composer
        // allows skipping.
        if ((i2 & 731) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-632812321, i2, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)");
        }
        V3AccountSelfCheckoutResponseData data = this.items.get(i);
        // This flag picks the text colour, the first line and whether the due date is shown.
        boolean z = HelperFunctionsKt.getBoolean(data.getSuccess());
        long v3TextColor = z ? V3Theme.StandardText.INSTANCE.getRegularTextColor_0d7_KjU() : ColorKt.getV3Red();
        V3AccountSelfCheckoutItemInformation itemInformation = data.getItemInformation();
        // Successful items show their title, failed ones the error message
        if (z) {
            errorMessage = itemInformation != null ? itemInformation.getTitle() : null;
        } else {
            errorMessage = data.getErrorMessage();
        }
        // A missing title or error message becomes an empty line rather than null.
        String str = errorMessage == null ? "" : errorMessage;
        float f = 8;
        Modifier modifier = PaddingKt.padding_VpY3zN4$default(SizeKt.fillMaxWidth$default(Modifier.Companion_2, 0.0f, 1, null), Dp.constructor_impl(f), 0.0f, 2, null);
        Arrangement.HorizontalOrVertical spacedBy = Arrangement.INSTANCE.spacedBy_0680j_4(Dp.constructor_impl(f));
        Alignment.Horizontal start = Alignment.Companion_2.getStart();
        composer.startReplaceableGroup(-483455358);
        ComposerKt.sourceInformation(composer, "CC(Column)P(2,3,1)77@3913L61,78@3979L133:Column.kt#2w3rfo");
        MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(spacedBy, start, composer, 6);
        composer.startReplaceableGroup(-1323940314);
        ComposerKt.sourceInformation(composer, "C(Layout)P(!1,2)74@2915L7,75@2970L7,76@3029L7,77@3041L460:Layout.kt#80mrfh");
        ComposerKt.sourceInformationMarkerStart(composer, 2023513938, "C:CompositionLocal.kt#9igjgp");
        Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
        ComposerKt.sourceInformationMarkerEnd(composer);
        ComposerKt.sourceInformationMarkerStart(composer, 2023513938, "C:CompositionLocal.kt#9igjgp");
        LayoutDirection layoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ComposerKt.sourceInformationMarkerEnd(composer);
        ComposerKt.sourceInformationMarkerStart(composer, 2023513938, "C:CompositionLocal.kt#9igjgp");
        ViewConfiguration viewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        ComposerKt.sourceInformationMarkerEnd(composer);
        ComposeUiNode.Companion companion = ComposeUiNode.Companion_2;
        Function0<ComposeUiNode> constructor = companion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf = LayoutKt.materializerOf(modifier);
        // Node creation needs a working applier; anything else stops here.
        if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        // A new node is created on first insertion, otherwise the existing node is reused.
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        composer.disableReusing();
        Composer nodeComposer = Updater.constructor_impl(composer);
        // These setters only write when the value differs from the one already on the node.
        Updater.set_impl_2(nodeComposer, columnMeasurePolicy, companion.getSetMeasurePolicy());
        Updater.set_impl_2(nodeComposer, density, companion.getSetDensity());
        Updater.set_impl_2(nodeComposer, layoutDirection, companion.getSetLayoutDirection());
        Updater.set_impl_2(nodeComposer, viewConfiguration, companion.getSetViewConfiguration());
        composer.enableReusing();
        materializerOf.invoke(SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 0);
        composer.startReplaceableGroup(2058660585);
        ComposerKt.sourceInformationMarkerStart(composer, 276693704, "C79@4027L9:Column.kt#2w3rfo");
        CTStandardTextKt.CTStandardText_PvTqmlg(str, null, 0, 0, v3TextColor, null, 0L, FontWeight.Companion.getBold(), 0, 0, composer, 12582912, 878);
        composer.startReplaceableGroup(-169298680);
        // Without item information, the barcode line shows "null" after the label.
        String barcodeText = StringResources_androidKt.stringResource(R.string.barcode, composer, 0) + ": " + (itemInformation != null ? itemInformation.getBarcode() : null);
        composer.endReplaceableGroup();
        CTStandardTextKt.CTStandardText_PvTqmlg(barcodeText, null, 0, 0, v3TextColor, null, 0L, null, 0, 0, composer, 0, 1006);
        composer.startReplaceableGroup(-169298332);
        String dueText = StringResources_androidKt.stringResource(R.string.due, composer, 0) + ": " + (itemInformation != null ? itemInformation.getDueDate() : null);
        composer.endReplaceableGroup();
        // The group is always opened, even for failed items, so group positions stay stable when
        // success flips.
        composer.startReplaceableGroup(-169298127);
        if (z) {
            CTStandardTextKt.CTStandardText_PvTqmlg(dueText, null, 0, 0, 0L, null, 0L, null, 0, 0, composer, 0, 1022);
        }
        composer.endReplaceableGroup();
        DividerKt.Divider_oMI9zvI(PaddingKt.padding_VpY3zN4$default(Modifier.Companion_2, 0.0f, Dp.constructor_impl(4), 1, null), 0L, 0.0f, 0.0f, composer, 6, 14);
        // Groups and the node are closed in the reverse order they were opened; changing the order
        // corrupts the composition.
        ComposerKt.sourceInformationMarkerEnd(composer);
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
