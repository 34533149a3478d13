/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.lanretix.pass.launcher.ui.articleSearch;

public abstract class ArticleSearchBase {
}
