package com.prilano.services.model;

/** A news item: a content node of its own type. */
public class News extends Content {
}
