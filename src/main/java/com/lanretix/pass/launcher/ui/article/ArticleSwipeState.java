/*
 * Lists three swipe states for an article: initial, opened, and over-swiped.
 */
package com.lanretix.pass.launcher.ui.article;

enum ArticleSwipeState {
    INITIAL,
    OPENED,
    OVER_SWIPED
}
