package com.meltaza.models;

/**
 * A row of QualityAdapter.
 */
public class QualityItem {
}
