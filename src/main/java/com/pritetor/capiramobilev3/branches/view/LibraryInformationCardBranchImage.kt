/*
 * Draws a branch image decoded from a Base64 string as a 100 dp square with 5 dp padding, and
 * draws nothing when the string is null or empty.
 */
package com.pritetor.capiramobilev3.branches.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.base.data.convertBase64
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme

@Composable
fun LibraryInformationCardBranchImage(
    image: String?
){
    // This guard means convertBase64 is only ever called with a non-empty string.
    if(!image.isNullOrEmpty()){
        Image(
            bitmap = convertBase64(image).asImageBitmap(),
            contentDescription = stringResource(R.string.content_description_branch_image),
            modifier = Modifier
                .width(100.dp)
                .height(100.dp)
                .padding(5.dp)
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun LibraryInformationCardBranchImagePreview() = V3BaseTheme {
    // Passing an empty string here shows the skipped case, so the preview renders nothing.
    LibraryInformationCardBranchImage("")
}
