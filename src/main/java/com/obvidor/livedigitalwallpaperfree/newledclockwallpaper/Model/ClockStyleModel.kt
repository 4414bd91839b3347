/*
 * Holds a time string and a font name, both fixed once the constructor sets them.
 */
package com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Model

class ClockStyleModel {
    val time: String
    val font: String

    constructor(time: String, font: String) {
        this.time = time
        this.font = font
    }
}
