/*
 * Holds a hading string and its about text, both fixed once the constructor sets them.
 */
package com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Model

class HadingModel {
    val hading: String
    val about: String

    constructor(hading: String, about: String) {
        this.hading = hading
        this.about = about
    }
}
