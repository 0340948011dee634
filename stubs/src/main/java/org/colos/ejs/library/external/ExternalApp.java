// Stand-in for the framework's external application type: no external applications here.
package org.colos.ejs.library.external;

public interface ExternalApp {}
