/*
 * Previews the bottom navigation bar on a plain background with four sample containers that set
 * only a title.
 */
package com.pritetor.capiramobilev3.ui.container

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.pritetor.capiramobilev3.base.data.Container

@Composable
@Preview(showBackground = true)
private fun BottomNavigationBarPreview() {
    BottomNavigationBar(
        bottomNavBar = listOf(
            Container(title = "Button 1"),
            Container(title = "Button 2"),
            Container(title = "Button 3"),
            Container(title = "Button 4"),
        ),
        onClick = { _, _, _ -> },
    )
}
