package com.ralvilor.tv.data.network.responses;

import com.ralvilor.tv.data.model.CardRow;

/**
 * One row of the movies call: a title and its movies, held by CardRow.
 */
public class MovieResponse extends CardRow {
}
