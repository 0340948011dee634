// Stand-in for the framework's video capture tool: no video is recorded here.
package org.colos.ejs.library.utils;

public class VideoUtil {}
