/*
 * Declares an empty interface with no members.
 */
package com.dallevik.podcast.networkmodule

interface Repository
