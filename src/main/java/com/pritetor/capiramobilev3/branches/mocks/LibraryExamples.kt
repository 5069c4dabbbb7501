package com.pritetor.capiramobilev3.branches.mocks

import com.pritetor.capiramobilev3.base.data.Library

/**
 * Sample library for previews and mocks, with no image, to exercise the null case.
 */
val libraryExample = Library(
    displayName = "Hobbit Library",
    libcode = "sales",
    imageData = null
)
