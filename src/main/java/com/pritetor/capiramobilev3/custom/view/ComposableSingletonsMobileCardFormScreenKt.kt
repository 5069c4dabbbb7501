package com.pritetor.capiramobilev3.custom.view
