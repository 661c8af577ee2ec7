/*
 * Declares an activity that adds nothing beyond AppCompatActivity.
 */
package com.samsung.android.voc.club.route

import androidx.appcompat.app.AppCompatActivity

class ClubRouteHandler : AppCompatActivity()
