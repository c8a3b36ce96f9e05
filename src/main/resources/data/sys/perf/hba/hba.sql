-- The HBA module's tables, as HbaDbConstants names them.
CREATE TABLE IF NOT EXISTS hba_attributes (
  DeviceId INT NOT NULL,
  Time TIMESTAMP,
  manufacturer VARCHAR(255),
  serialNumber VARCHAR(255),
  model VARCHAR(255),
  modelDesc VARCHAR(255),
  hbaWWN VARCHAR(64),
  symbName VARCHAR(255),
  hardwareVer VARCHAR(255),
  driverVer VARCHAR(255),
  optionROMVer VARCHAR(255),
  firmwareVer VARCHAR(255),
  vendorSpID VARCHAR(64),
  numPorts INT,
  driverName VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS hba_port_attributes (
  DeviceId INT NOT NULL,
  Time TIMESTAMP,
  hbaWWN VARCHAR(64),
  portWWN VARCHAR(64),
  manufacturer VARCHAR(255),
  serialNumber VARCHAR(255),
  portSymbName VARCHAR(255),
  portFCId VARCHAR(64),
  portType VARCHAR(32),
  portState VARCHAR(32),
  portSuppSvcClass VARCHAR(255),
  portSuppFc4Types VARCHAR(1024),
  portActiveFc4Types VARCHAR(1024),
  portSuppSpeed VARCHAR(32),
  portSpeed VARCHAR(32),
  portMaxFrameSize VARCHAR(32),
  osDeviceName VARCHAR(255),
  numDiscoverPorts INT,
  fabricName VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS hba_port_fcp (
  DeviceId INT NOT NULL,
  Time TIMESTAMP,
  hbaWWN VARCHAR(64),
  fcId VARCHAR(64),
  fcNodeWWN VARCHAR(64),
  fcPortWWN VARCHAR(64),
  fcpLun VARCHAR(64),
  osDeviceName VARCHAR(255),
  scsiBusNumber INT,
  scsiTargetNumber INT,
  scsiOsLun INT,
  type VARCHAR(16),
  persistent INT
);

CREATE TABLE IF NOT EXISTS hba_port_statistics (
  DeviceId INT NOT NULL,
  Time TIMESTAMP,
  hbaWWN VARCHAR(64),
  portWWN VARCHAR(64),
  txFramesPS FLOAT,
  rxFramesPS FLOAT,
  txWordsPS FLOAT,
  rxWordsPS FLOAT,
  lipCountPS FLOAT,
  nosCountPS FLOAT,
  errorFramesPS FLOAT,
  dumpedFramesPS FLOAT,
  linkFailureCountPS FLOAT,
  lossOfSyncCountPS FLOAT,
  lossOfSignalCountPS FLOAT,
  primSeqProtErrCountPS FLOAT,
  invalidTxWordCountPS FLOAT,
  invalidCRCCountPS FLOAT,
  inputMegaBytesPS FLOAT,
  outputMegaBytesPS FLOAT
);

CREATE TABLE IF NOT EXISTS hba_sum_port_statistics (
  DeviceId INT NOT NULL,
  Time TIMESTAMP NOT NULL,
  hbaWWN VARCHAR(64) NOT NULL,
  portWWN VARCHAR(64) NOT NULL,
  txFramesPS FLOAT,
  rxFramesPS FLOAT,
  txWordsPS FLOAT,
  rxWordsPS FLOAT,
  lipCountPS FLOAT,
  nosCountPS FLOAT,
  errorFramesPS FLOAT,
  dumpedFramesPS FLOAT,
  linkFailureCountPS FLOAT,
  lossOfSyncCountPS FLOAT,
  lossOfSignalCountPS FLOAT,
  primSeqProtErrCountPS FLOAT,
  invalidTxWordCountPS FLOAT,
  invalidCRCCountPS FLOAT,
  inputMegaBytesPS FLOAT,
  outputMegaBytesPS FLOAT,
  SummaryUnit VARCHAR(16) NOT NULL,
  PRIMARY KEY (DeviceId, Time, hbaWWN, portWWN, SummaryUnit)
);
