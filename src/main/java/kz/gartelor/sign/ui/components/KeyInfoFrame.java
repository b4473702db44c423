/*
 * Titled panel showing a saved key's alias, subject CN and certificate validity period in a
 * three-row grid of name/value labels. showKeyInfo fills the value labels from a
 * KeyInfoStorage.KeyInfoSaving, and reset blanks them again.
 */
package kz.gartelor.sign.ui.components;

import java.text.SimpleDateFormat;
import java.util.Date;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;

import kz.gartelor.sign.provider.LocalizedMessageProvider;
import kz.gartelor.sign.ui.UiHelper;
import kz.gartelor.sign.utils.KeyInfoStorage;

public class KeyInfoFrame extends VBox {

    private final GridPane keyInfoGrid;
    private final Label label = new Label(LocalizedMessageProvider.getMessage("key-info-frame.label"));
    private final Label aliasRow;
    private final Label subjectCnRow;
    private final Label periodRow;

    public KeyInfoFrame() {
        label.getStyleClass().add("label-strong");
        label.setGraphic(UiHelper.getIcon("info", UiHelper.ICON_SIZE, UiHelper.ICON_SIZE));
        keyInfoGrid = new GridPane();
        keyInfoGrid.setHgap(10);
        keyInfoGrid.setVgap(UiHelper.FORM_ITEM_V_SPACING);
        keyInfoGrid.setAlignment(Pos.CENTER_LEFT);
        keyInfoGrid.getStyleClass().add("key-info-container");
        keyInfoGrid.setPadding(new Insets(10));
        // keyInfoGrid must exist before these calls, since each adds a name label and an empty
        // value label to row 0, 1 or 2 and returns the value label for later updates.
        aliasRow = createRowAndGetValueLabel(0, LocalizedMessageProvider.getMessage("key-info-frame.alias-row"));
        subjectCnRow = createRowAndGetValueLabel(1, LocalizedMessageProvider.getMessage("key-info-frame.subject-cn-row"));
        periodRow = createRowAndGetValueLabel(2, LocalizedMessageProvider.getMessage("key-info-frame.period-row"));
        setSpacing(UiHelper.FORM_SPACING);
        getChildren().addAll(label, keyInfoGrid);
    }

    public void showKeyInfo(KeyInfoStorage.KeyInfoSaving keyInfo) {
        aliasRow.setText(keyInfo.getAlias());
        subjectCnRow.setText(keyInfo.getSubjectCn());
        var formattedPeriod = formatCertificatePeriod(keyInfo.getCertNotBefore(), keyInfo.getCertNotAfter());
        periodRow.setText(formattedPeriod);
    }

    private Label createRowAndGetValueLabel(int row, String label) {
        var keyLabel = new Label(label);
        keyLabel.getStyleClass().add("key-info-key");
        var valueLabel = new Label();
        valueLabel.getStyleClass().add("key-info-value");
        keyInfoGrid.addRow(row, keyLabel, valueLabel);
        return valueLabel;
    }

    /**
     * Both bounds are strings holding epoch milliseconds, formatted in the default time zone.
     * Example: "0" and "86400000" give 1970-01-01 00:00:00 — 1970-01-02 00:00:00 when that zone is
     * UTC.
     */
    private String formatCertificatePeriod(String from, String to) {
        try {
            long fromTs = Long.parseLong(from);
            long toTs = Long.parseLong(to);
            var sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            var fromStr = sdf.format(new Date(fromTs));
            var toStr = sdf.format(new Date(toTs));
            return fromStr + " — " + toStr;
        } catch (Exception e) {
            return "-";
        }
    }

    public void reset() {
        aliasRow.setText("");
        subjectCnRow.setText("");
        periodRow.setText("");
    }
}
