/*
 * Turns the text passed under ARG_TEXT_TO_GENERATE into a 500×500 QR code using ZXing and shows it
 * in an ImageView. It keeps the bitmap in qrBitmap so the Save and Share callbacks can pass it to
 * the host. onViewCreated looks up the views, generates the code and then binds the buttons. If
 * there are no arguments or encoding fails, the image stays unset and qrBitmap stays null. The
 * null value is what the Save and Share callbacks then deliver.
 */
package com.belnolia.orangemoney_customer.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.belnolia.orangemoney_customer.R;
import com.belnolia.orangemoney_customer.base.BaseFragment;

public class GenerateQrFragment extends BaseFragment {

  public static final String ARG_TEXT_TO_GENERATE = "textToGenerate";

  private TextView tvSave, tvShare;
  private MaterialButton mbDone;
  private ImageView ivQRCode;

  private Bitmap qrBitmap;

  private QrActionsListener doneActionsListener;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_generate_qr_code, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    findViews(view);
    generateQRCode();

    initActions();
  }

  /**
   * Any exception from encoding is caught with no action, so qrBitmap keeps its previous value,
   * which is null on first creation.
   */
  private void generateQRCode() {

    if (getArguments() != null) {
      String textToGenerate = getArguments().getString(ARG_TEXT_TO_GENERATE);

      Bitmap bitmap;
      try {
        bitmap = TextToImageEncode(textToGenerate);
        qrBitmap = bitmap;

        ivQRCode.setImageBitmap(bitmap);
      } catch (Exception e) {
      }
    }
  }

  /**
   * Encodes the text as a QR BitMatrix and paints each cell black when it is set and white
   * otherwise. The IllegalArgumentException is mapped to a null return, and generateQRCode then
   * stores and shows that null.
   */
  Bitmap TextToImageEncode(String Value) throws WriterException {
    BitMatrix bitMatrix;
    try {
      bitMatrix = new MultiFormatWriter().encode(Value, BarcodeFormat.QR_CODE, 500, 500, null);
    } catch (IllegalArgumentException Illegalargumentexception) {

      return null;
    }
    int bitMatrixWidth = bitMatrix.getWidth();

    int bitMatrixHeight = bitMatrix.getHeight();

    // The pixels are stored row by row, so pixel (x, y) sits at index y*width + x. In a 500-wide
    // matrix, (3, 2) maps to 1003.
    int[] pixels = new int[bitMatrixWidth * bitMatrixHeight];

    // The colours come from app resources, so the QR code uses whatever the theme defines as black
    // and white.
    int blackColor = getResources().getColor(R.color.black);
    int whiteColor = getResources().getColor(R.color.white);

    for (int y = 0; y < bitMatrixHeight; y++) {
      int offset = y * bitMatrixWidth;

      for (int x = 0; x < bitMatrixWidth; x++) {

        pixels[offset + x] = bitMatrix.get(x, y) ? blackColor : whiteColor;
      }
    }
    // ARGB_4444 stores 16 bits per pixel, which is enough for two colours.
    Bitmap bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_4444);

    // The stride of 500 matches the width requested from encode. setPixels starts row y at index
    // y*500.
    bitmap.setPixels(pixels, 0, 500, 0, 0, bitMatrixWidth, bitMatrixHeight);
    return bitmap;
  }

  private void initActions() {
    // Each lambda reads doneActionsListener and qrBitmap at tap time. The host must set the
    // listener with setDoneActionsListener beforehand.
    mbDone.setOnClickListener(view -> doneActionsListener.onDoneClicked());
    tvShare.setOnClickListener(view -> doneActionsListener.onShareClicked(qrBitmap));
    tvSave.setOnClickListener(view -> doneActionsListener.onSaveClicked(qrBitmap));
  }

  public void setDoneActionsListener(QrActionsListener doneActionsListener) {
    this.doneActionsListener = doneActionsListener;
  }

  private void findViews(View view) {
    tvSave = view.findViewById(R.id.tv_save);
    tvShare = view.findViewById(R.id.tv_share);
    mbDone = view.findViewById(R.id.mb_done);
    ivQRCode = view.findViewById(R.id.iv_qr_code);
  }

  /**
   * Save and Share receive the current qrBitmap, which may be null if generation did not succeed.
   */
  public interface QrActionsListener {

    void onDoneClicked();

    void onSaveClicked(Bitmap bitmap);

    void onShareClicked(Bitmap bitmap);
  }
}
