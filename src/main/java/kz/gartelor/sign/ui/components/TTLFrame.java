/*
 * Labeled drop-down choosing how long a password should be kept, in seconds. Each item is a
 * Map.Entry from seconds to a localized caption; the converter shows the caption, getSelectedTTL
 * returns the seconds, and the first entry is selected by default.
 */
package kz.gartelor.sign.ui.components;

import java.util.AbstractMap;
import java.util.Map;

import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.util.StringConverter;

import kz.gartelor.sign.provider.LocalizedMessageProvider;
import kz.gartelor.sign.ui.UiHelper;
import kz.gartelor.sign.utils.TimeUtils;

public class TTLFrame extends VBox {

    private final ComboBox<Map.Entry<Long, String>> comboBox;

    public TTLFrame() {
        var icon = UiHelper.getIcon("save", UiHelper.ICON_SIZE, UiHelper.ICON_SIZE);
        var label = new Label();
        label.setGraphic(icon);
        label.setText(LocalizedMessageProvider.getMessage("password-frame.ttl.label"));
        label.getStyleClass().add("label-strong");
        label.setFocusTraversable(false);
        comboBox = new ComboBox<>();
        var ttlOptions = createTTLOptions();
        comboBox.getItems().addAll(ttlOptions);
        // Only the caption is rendered; fromString returns null because the combo box is not made
        // editable and never parses typed text.
        comboBox.setConverter(new StringConverter<Map.Entry<Long, String>>() {
            @Override
            public String toString(Map.Entry<Long, String> longStringEntry) {
                return longStringEntry.getValue();
            }

            @Override
            public Map.Entry<Long, String> fromString(String s) {
                return null;
            }
        });
        comboBox.setPrefHeight(UiHelper.FORM_FIELD_HEIGHT);
        comboBox.getSelectionModel().selectFirst();
        comboBox.getStyleClass().add("input-field");
        comboBox.setMaxWidth(Double.MAX_VALUE);
        setSpacing(UiHelper.FORM_SPACING);
        getChildren().addAll(label, comboBox);
    }

    @SuppressWarnings("unchecked")
    private static Map.Entry<Long, String>[] createTTLOptions() {
        // Values are in seconds: 0 for no saving, 1800 = 30 × 60 for 30 minutes, 14400 = 4 × 3600
        // for 4 hours. The last value is computed once when the frame is built, so it is measured
        // from construction time, not from selection time.
        return new Map.Entry[]{
                new AbstractMap.SimpleEntry<>(0L, LocalizedMessageProvider.getMessage("password-frame.ttl.none")),
                new AbstractMap.SimpleEntry<>(1800L, LocalizedMessageProvider.getMessage("password-frame.ttl.30m")),
                new AbstractMap.SimpleEntry<>(14400L, LocalizedMessageProvider.getMessage("password-frame.ttl.4h")),
                new AbstractMap.SimpleEntry<>(TimeUtils.getSecondsUntil20_00(), LocalizedMessageProvider.getMessage("password-frame.ttl.until_20_00"))
        };
    }

    public long getSelectedTTL() {
        var selected = comboBox.getSelectionModel().getSelectedItem();
        // No selection yields 0, the same as the no-saving option.
        return selected != null ? selected.getKey() : 0L;
    }

    /**
     * Returns to the 0-second option.
     */
    public void selectFirst() {
        comboBox.getSelectionModel().selectFirst();
    }
}
