// Stand-in for a part of the Tek-Tools agent, the host program, which is not to be had here (see README.md).
package com.tektools.datamodel.dmo.perf.hba;

import com.tektools.datamodel.DataModel;

/**
 * Stand-in for the Tek-Tools agent's HBA port statistics data object: one field per data key
 * that the HBA module adds, named as the key.
 */
public abstract class HbaPortStatsDO extends DataModel
{
	private static final long serialVersionUID = 1L;

	private String hba_wwn;
	private String port_wwn;
	private float tx_frames_per_sec;
	private float rx_frames_per_sec;
	private float tx_words_per_sec;
	private float rx_words_per_sec;
	private float lip_count_per_sec;
	private float nos_count_per_sec;
	private float error_frames_per_sec;
	private float dumped_frames_per_sec;
	private float link_failure_count_per_sec;
	private float loss_of_sync_count_per_sec;
	private float loss_of_signal_count_per_sec;
	private float prim_seq_prot_err_count_per_sec;
	private float invalid_tx_word_count_per_sec;
	private float invalid_crc_count_per_sec;

	public String getHba_wwn()
	{
		return hba_wwn;
	}

	public String getPort_wwn()
	{
		return port_wwn;
	}

	public float getTx_frames_per_sec()
	{
		return tx_frames_per_sec;
	}

	public float getRx_frames_per_sec()
	{
		return rx_frames_per_sec;
	}

	public float getTx_words_per_sec()
	{
		return tx_words_per_sec;
	}

	public float getRx_words_per_sec()
	{
		return rx_words_per_sec;
	}

	public float getLip_count_per_sec()
	{
		return lip_count_per_sec;
	}

	public float getNos_count_per_sec()
	{
		return nos_count_per_sec;
	}

	public float getError_frames_per_sec()
	{
		return error_frames_per_sec;
	}

	public float getDumped_frames_per_sec()
	{
		return dumped_frames_per_sec;
	}

	public float getLink_failure_count_per_sec()
	{
		return link_failure_count_per_sec;
	}

	public float getLoss_of_sync_count_per_sec()
	{
		return loss_of_sync_count_per_sec;
	}

	public float getLoss_of_signal_count_per_sec()
	{
		return loss_of_signal_count_per_sec;
	}

	public float getPrim_seq_prot_err_count_per_sec()
	{
		return prim_seq_prot_err_count_per_sec;
	}

	public float getInvalid_tx_word_count_per_sec()
	{
		return invalid_tx_word_count_per_sec;
	}

	public float getInvalid_crc_count_per_sec()
	{
		return invalid_crc_count_per_sec;
	}
}
