package com.pritetor.capiramobilev3.custom.data

/** A small sign-up form of the kind POST /forms/retrieve returns in "html". */
const val fakeHtmlForm = """<html><body><form action="https://example.org/forms/submit" method="post">
<label>First name <input type="text" name="first_name"></label><br>
<label>Last name <input type="text" name="last_name"></label><br>
<label>Email <input type="email" name="email"></label><br>
<input type="submit" value="Submit"></form></body></html>"""
