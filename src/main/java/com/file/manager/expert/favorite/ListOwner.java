/*
 * Holds one untyped target reference for code in this package.
 */
package com.file.manager.expert.favorite;

final class ListOwner {
    Object target;
}
