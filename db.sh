#!/bin/bash
# Installs MariaDB when missing, starts it, and creates the database and user of dbconfig.properties.
set -e
cd "$(dirname "$0")"
p() { sed -n "s/^jdbc.$1=//p" src/main/resources/dbconfig.properties; }
U=$(p username) W=$(p password) D=$(p url | sed 's#.*/##')
[ -x /usr/sbin/mariadbd ] || { apt-get update -qq; DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null; }
if ! mariadb-admin ping >/dev/null 2>&1; then
	service mariadb start >/dev/null 2>&1 || (mysqld_safe >/dev/null 2>&1 &)
	for i in $(seq 60); do mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done
fi
mariadb -e "CREATE DATABASE IF NOT EXISTS $D DEFAULT CHARSET utf8mb4; CREATE USER IF NOT EXISTS '$U'@'localhost' IDENTIFIED BY '$W'; GRANT ALL ON $D.* TO '$U'@'localhost';"
