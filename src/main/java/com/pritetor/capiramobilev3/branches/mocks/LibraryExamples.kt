package com.pritetor.capiramobilev3.branches.mocks

import com.pritetor.capiramobilev3.base.data.Library

/**
 * Sample library for previews and mocks, with no address, to exercise the null case.
 */
val libraryExample = Library(
    LibraryName = "Hobbit Library",
    AssociatedBranchID = "sales",
    Address = null
)
