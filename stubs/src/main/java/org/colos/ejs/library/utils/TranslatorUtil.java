// Stand-in for the framework's translation tool: this project is shown in one language, so there
// is nothing to translate.
package org.colos.ejs.library.utils;

public class TranslatorUtil {}
